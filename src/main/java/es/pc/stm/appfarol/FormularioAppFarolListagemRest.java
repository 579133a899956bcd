/*
 * Request and response body of the listing methods: codPessoa comes in, and cadastros and
 * esMensagens go out.
 */
package es.pc.stm.appfarol;

import es.brucutu.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.List;

public class FormularioAppFarolListagemRest {

	/**
	 * Required: a null value makes listar add an error and return without querying.
	 */
	private Integer codPessoa;

	/**
	 * Empty until listar replaces it with the deduplicated, sorted list.
	 */
	private List<CadastroAppFarolDTO> cadastros = new ArrayList<>();

	private EsMensagens esMensagens = new EsMensagens();

	public Integer getCodPessoa() {
		return codPessoa;
	}

	public void setCodPessoa(Integer codPessoa) {
		this.codPessoa = codPessoa;
	}

	public List<CadastroAppFarolDTO> getCadastros() {
		return cadastros;
	}

	public void setCadastros(List<CadastroAppFarolDTO> cadastros) {
		this.cadastros = cadastros;
	}

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public void setEsMensagens(EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}
}
