package es.model.stm.model;

import es.model.sgpm.model.PessoaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Substituto da biblioteca da empresa: imóvel rural e seu proprietário.
 */
@Entity
public class StmImovelRuralModel implements IStmCadastro {

	@Id
	private Integer idImovelRural;

	private Integer nrInscricaoImovelRural;

	private String nomePropriedade;

	private String ccirIncra;

	private Double area;

	private String tipoArea;

	@ManyToOne
	@JoinColumn(name = "idProprietario")
	private PessoaModel proprietario;

	private String situacao;

	public String getNomePropriedade() {
		return nomePropriedade;
	}

	public String getCcirIncra() {
		return ccirIncra;
	}

	public Double getArea() {
		return area;
	}

	public String getTipoArea() {
		return tipoArea;
	}

	public String getSituacao() {
		return situacao;
	}

	@Override
	public Integer getId() {
		return idImovelRural;
	}

	@Override
	public Integer getNrInscricao() {
		return nrInscricaoImovelRural;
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
		return TpCadastroStmType.IMOVEL_RURAL;
	}
}
