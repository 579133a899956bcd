package es.model.stm.model;

import es.model.sgpm.model.PessoaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Substituto da biblioteca da empresa: imóvel urbano, com a indicação fiscal em seis partes e o proprietário.
 */
@Entity
public class StmImovelUrbanoModel implements IStmCadastro {

	@Id
	private Integer idImovelUrbano;

	private Integer nrInscricaoImovel;

	private String distrito;

	private String zona;

	private String setor;

	private String quadra;

	private String lote;

	private String unidade;

	private String endereco;

	@ManyToOne
	@JoinColumn(name = "idProprietario")
	private PessoaModel proprietario;

	private String situacao;

	public String getDistrito() {
		return distrito;
	}

	public String getZona() {
		return zona;
	}

	public String getSetor() {
		return setor;
	}

	public String getQuadra() {
		return quadra;
	}

	public String getLote() {
		return lote;
	}

	public String getUnidade() {
		return unidade;
	}

	public String getEndereco() {
		return endereco;
	}

	public String getSituacao() {
		return situacao;
	}

	@Override
	public Integer getId() {
		return idImovelUrbano;
	}

	@Override
	public Integer getNrInscricao() {
		return nrInscricaoImovel;
	}

	@Override
	public String getNmCadastro() {
		return proprietario.getNome();
	}

	@Override
	public String getNrDocumento() {
		return proprietario.getNrDocumento();
	}

	@Override
	public TpCadastroStmType getTpCadastroStm() {
		return TpCadastroStmType.IMOVEL_URBANO;
	}
}
