/*
 * Carries a vistoria validation request read from JSON by the server: the registration type, the
 * inspection number and the authentication code. Its EsMensagens starts empty and holds the
 * controller's messages.
 */
package es.pc.stm.vistoria;

import es.brucutu.front.mensagem.EsMensagens;
import es.model.stm.types.TpCadastroStmType;

public class FormularioValidacaoVistoria {

	/**
	 * Read from the enum name, for example "AUTONOMO". An unknown name makes Jackson fail, and the
	 * server answers 400.
	 */
	private TpCadastroStmType tipoCadastro;
	private String nrVistoria;
	private String codAutenticacao;
	private EsMensagens esMensagens = new EsMensagens();

	public TpCadastroStmType getTipoCadastro() {
		return tipoCadastro;
	}

	public void setTipoCadastro(TpCadastroStmType tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	public String getNrVistoria() {
		return nrVistoria;
	}

	public void setNrVistoria(String nrVistoria) {
		this.nrVistoria = nrVistoria;
	}

	public String getCodAutenticacao() {
		return codAutenticacao;
	}

	public void setCodAutenticacao(String codAutenticacao) {
		this.codAutenticacao = codAutenticacao;
	}

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public void setEsMensagens(EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}
}
